// Stand-in for RxPermissions 2 (com.github.tbruyelle:rxpermissions, served by no registry):
// the project's files only build it from an activity, so only the constructor is here.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;

public class RxPermissions {

    public RxPermissions(Activity activity) {
    }
}
