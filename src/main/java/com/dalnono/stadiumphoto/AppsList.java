package com.dalnono.stadiumphoto;

/**
 * One app of the remote apps list ({"Apps":{"Category":[...]}}), as gson reads it.
 */
public class AppsList {
    /**
     * Field names must equal the JSON keys, because gson maps fields by name. Renaming one leaves
     * it null.
     */
    private String app_name;
    private String app_package;
    private String app_icon;

    public String getApp_name() {
        return app_name;
    }

    public String getApp_package() {
        return app_package;
    }

    public String getApp_icon() {
        return app_icon;
    }
}
