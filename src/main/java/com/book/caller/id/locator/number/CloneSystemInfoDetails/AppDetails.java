/*
 * Holds the activity passed to its constructor, a public ListView, and a public list of
 * PackageInfoStruct records whose four string fields all start as empty strings.
 */
package com.book.caller.id.locator.number.CloneSystemInfoDetails;

import android.app.Activity;
import android.widget.ListView;

import java.util.ArrayList;

public class AppDetails {



    public ListView list;

    Activity mActivity;


    public class PackageInfoStruct {

        String appname = "";

        String datadir = "";

        String pname = "";

        String versionName = "";

    }

    public ArrayList<AppDetails.PackageInfoStruct> res = new ArrayList<AppDetails.PackageInfoStruct>();

    public AppDetails(Activity ma) {
        mActivity = ma;
    }

}
