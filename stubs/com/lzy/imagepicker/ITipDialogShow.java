package com.lzy.imagepicker;

// Stand-in for the app's ImagePicker fork: a tip shown over the picker when it opens.

import android.view.View;

public interface ITipDialogShow {
    void showTips(View v);

    void onDismiss();
}
