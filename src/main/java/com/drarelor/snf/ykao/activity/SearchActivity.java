/*
 * Lets the user type a query or web address and sends it back to the caller. Enter or done returns
 * the trimmed text under the "url" extra with code 101, or closes with no result when the text is
 * blank. Picking a suggestion returns its string the same way. Each text change requests
 * suggestions through RxService on an IO thread, and replies move to the main thread before they
 * fill SearchResultAdapter. The keyboard opens 200 ms after setup.
 */
package com.drarelor.snf.ykao.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarelor.snf.ykao.R;
import com.drarelor.snf.ykao.adapter.SearchResultAdapter;
import com.drarelor.snf.ykao.base.BaseActivity;
import com.drarelor.snf.ykao.base.BaseEntity;
import com.drarelor.snf.ykao.bean.Keyword;
import com.drarelor.snf.ykao.http.APIFunction;
import com.drarelor.snf.ykao.http.RxService;
import com.drarelor.snf.ykao.listener.RecyclerViewClickListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SearchActivity extends BaseActivity {


    @BindView(R.id.tv_search_cancel)
    TextView tv_search_cancel;
    @BindView(R.id.iv_search_clear)
    ImageView iv_search_clear;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.recycler_search)
    RecyclerView recycler_search;
    /**
     * Backing list handed to the adapter at creation; later replies replace the adapter's list
     * through setList.
     */
    private List<Keyword.Results.Suggest> suggests = new ArrayList<>();
    private SearchResultAdapter searchResultAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_search2;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitle();
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                Log.e("1905", "actionId: " + actionId);
                // IME_NULL is the action id reported for the Enter key and IME_ACTION_DONE for the
                // keyboard's done key; both submit.
                if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_DONE) {
                    // Blank text, including spaces only such as "  ", trims to "" and closes
                    // without a result, so the caller gets RESULT_CANCELED.
                    if ("".equals(et_search.getText().toString().trim())) {
                        finish();
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("url", et_search.getText().toString().trim());
                        setResult(101, intent);
                        finish();
                    }
                }
                // Returning false leaves the event unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Every change sends a suggestion request, even for "" after clearing. A reply is
                // shown only while the screen is open and its text is the one it was asked for.
                getKeywords(et_search.getText().toString().trim());
                // Visibility uses the untrimmed length, so "  " shows the clear button and the
                // list while the request above sends "".
                if (charSequence.length() != 0) {
                    iv_search_clear.setVisibility(View.VISIBLE);
                    recycler_search.setVisibility(View.VISIBLE);
                } else {
                    iv_search_clear.setVisibility(View.GONE);
                    recycler_search.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The delay lets the field be attached and laid out first, since showSoftInput can have no
        // effect on a view not yet ready for input.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.e("1905", "===showKeyboard===");
                showSoftInputFromWindow(et_search);
            }
        }, 200);

        searchResultAdapter = new SearchResultAdapter(this, suggests, new RecyclerViewClickListener() {
            @Override
            public void onRecyclerViewClickListener(int position) {

            }

            // The adapter reports a chosen suggestion through this callback, and its string is
            // returned exactly like a typed query.
            @Override
            public void onCloseClick(String url) {
                Intent intent = new Intent();
                intent.putExtra("url", url);
                setResult(101, intent);
                finish();
            }

        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_search.setLayoutManager(linearLayoutManager);
        recycler_search.setAdapter(searchResultAdapter);
    }

    /**
     * Only subscribeOn is set, so onNext runs on an IO thread and must hop to the main thread to
     * touch views. The Disposable is not kept, so a request runs to its end even if the screen
     * closes first.
     */
    private void getKeywords(String key) {
        RxService.createNewApi(APIFunction.class)
                .getKeyWords(getParams(key))
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseEntity<Keyword>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity<Keyword> keywordBaseEntity) {
                        Log.e("1905", "---------");
                        final Keyword keyword = keywordBaseEntity.getAS();
                        Log.e("1905", "Query: " + keyword.getQuery());

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Example: typing "a" then "ab" sends two requests; if the reply
                                // for "a" arrives last, the field reads "ab" and that reply is
                                // dropped.
                                if (isDestroyed() || !key.equals(et_search.getText().toString().trim())) {
                                    return;
                                }
                                // Only the first results entry is used, and it replaces the whole
                                // shown list.
                                searchResultAdapter.setList(keyword.getResults().get(0).getSuggests());
                                searchResultAdapter.notifyDataSetChanged();
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged; the list keeps whatever it showed before.
                        Log.e("1905", "-----onError----");
                    }

                    @Override
                    public void onComplete() {


                    }
                });
    }

    /**
     * Builds the single query parameter, so "cat" gives {q=cat}; LinkedHashMap keeps insertion
     * order.
     */
    private Map<String, String> getParams(String key) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("q", key);
        return map;
    }

    private void showKeyboard() {
        InputMethodManager manager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        manager.showSoftInput(et_search, 0);
    }

    /**
     * Makes the field focusable before requestFocus, which fails on a view that cannot take focus;
     * a null field is ignored.
     */
    public void showSoftInputFromWindow(EditText editText) {
        if (editText != null) {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            InputMethodManager inputManager = (InputMethodManager) editText.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(editText, 0);
        }
    }

    private void initTitle() {

        // White status bar with dark icons so they stay readable; keyboardEnable(true) turns on
        // the bar helper's handling of the soft keyboard.
        mImmersionBar.statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.0f)
                .keyboardEnable(true)
                .init();

    }

    @OnClick({R.id.tv_search_cancel, R.id.iv_search_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search_cancel:
                finish();
                break;
            case R.id.iv_search_clear:
                // Clearing fires onTextChanged, which hides the button and the list and also sends
                // a request for "".
                et_search.setText("");
                break;
        }
    }
}
