/*
 * Models a nested suggestion result. At the top level it holds a query string and an int count.
 * Below that is a list of Results groups, each with a type and a list of Suggest entries, and each
 * Suggest carries text, a type and an Sk value. All members are plain getters and setters: unset
 * lists stay null and FullResults defaults to 0.
 */
package com.drarelor.snf.ykao.bean;

import java.util.List;

public class Keyword {

    private String Query;
    private int FullResults;
    /**
     * The field shares its name with the nested Results type; Java keeps field and type names
     * apart, so List<Results> still refers to the class.
     */
    private List<Results> Results;

    public String getQuery() {
        return Query;
    }

    public void setQuery(String Query) {
        this.Query = Query;
    }

    public int getFullResults() {
        return FullResults;
    }

    public void setFullResults(int FullResults) {
        this.FullResults = FullResults;
    }

    public List<Results> getResults() {
        return Results;
    }

    public void setResults(List<Results> Results) {
        this.Results = Results;
    }

    /**
     * Results and Suggest are non-static inner classes, so creating one with new needs an
     * enclosing Keyword or Results instance respectively.
     */
    public class Results {

        private String Type;
        private List<Suggest> Suggests;

        public String getType() {
            return Type;
        }

        public void setType(String Type) {
            this.Type = Type;
        }

        public List<Suggest> getSuggests() {
            return Suggests;
        }

        public void setSuggests(List<Suggest> Suggests) {
            this.Suggests = Suggests;
        }

        public class Suggest {

            private String Txt;
            private String Type;
            private String Sk;

            public String getTxt() {
                return Txt;
            }

            public void setTxt(String Txt) {
                this.Txt = Txt;
            }

            public String getType() {
                return Type;
            }

            public void setType(String Type) {
                this.Type = Type;
            }

            public String getSk() {
                return Sk;
            }

            public void setSk(String Sk) {
                this.Sk = Sk;
            }
        }
    }
}
