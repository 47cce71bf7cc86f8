/*
 * Holds thirteen key strings as public constants. Each value is the literal snake_case field name
 * that is sent, so renaming a constant leaves the server unaffected, while editing a value changes
 * which field the server receives.
 */
package com.eltabex.ctormodsed.constants;

/**
 * Field names of the device report sent to the notification server.
 */
public class ParamKeys {
    public static final String LAST_MESSAGE_ID = "last_message_id";
    public static final String PACKAGE_NAME = "package_name";
    public static final String VERSION_CODE = "version_code";
    public static final String COUNTRY = "country";
    public static final String DEVICE_ID = "device_id";
    public static final String MANUFACTURER = "manufacturer";
    public static final String MODEL = "model";
    public static final String OS_VERSION = "os_version";
    public static final String ID_TOKEN = "id_token";
    public static final String SCREEN_STATE = "screen_state";
    public static final String TIME_LAST = "time_last";
    public static final String LINK_SHOW = "link_show";
    public static final String STATUS_REQUEST_LAST = "status_request_last";
}
