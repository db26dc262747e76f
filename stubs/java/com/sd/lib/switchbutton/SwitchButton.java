/*
 * Stand-in for the SwitchButton interface of com.sd.lib.switchbutton. Real replacement.
 */
package com.sd.lib.switchbutton;

/** An on/off switch. */
public interface SwitchButton {

    /** Whether the switch is on. */
    boolean isChecked();

    /**
     * Sets the state; does nothing and returns false when it is already that. The callback is
     * told only when notify is true.
     */
    boolean setChecked(boolean checked, boolean anim, boolean notify);

    /** The callback told of state changes. */
    void setOnCheckedChangeCallback(OnCheckedChangeCallback callback);

    /** Told when the switch changes state. */
    interface OnCheckedChangeCallback {
        void onCheckedChanged(boolean isChecked, SwitchButton button);
    }
}
