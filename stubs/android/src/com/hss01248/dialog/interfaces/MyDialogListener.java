// Stand-in for StyledDialog's button listener (the library is not served): first and second button.
package com.hss01248.dialog.interfaces;

public interface MyDialogListener {

    void onFirst();

    void onSecond();
}
