/*
 * Turns a relative picture path into a full image URL by joining a CDN host and optional
 * file-type, resource-type and width segments with slashes, while null or absolute "http" paths
 * are returned unchanged.
 */
package com.xiaomi.gamecenter.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;

/**
 * 拼接图片URL的工具类
 */
public class CdnDomainUrl {
    private static final int MI1_ADVERTISE_WIDTH = 454;
    private static final int MI2_ADVERTISE_WIDTH = 680;
    private static final int MI3_ADVERTISE_WIDTH = 1020;

    /**
     * Fixed once at class load: "jpeg" below Jelly Bean MR2, "webp" on later devices.
     */
    public static final String FILE_TYPE = Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2 ? "jpeg" : "webp";
    public static final String RES_TYPE_THUMBNAIL = "thumbnail";
    public static final String DEFAULT_CDN = "http://i5.market.mi-img.com";

    public static String getCdnDomainUrl(Context context, String defaultCdn, String fileType, String cdnType,
            String screenWidth, String picUrl) {
        if (picUrl == null) {
            return null;
        }
        // Also matches "https", so an absolute path never gets a host prefixed.
        if (picUrl.startsWith("http")) {
            return picUrl;
        }
        StringBuffer sb = new StringBuffer();
        // A caller's host counts only if it begins with "http"; otherwise the "default_cdn"
        // preference supplies it, falling back to DEFAULT_CDN.
        if (!TextUtils.isEmpty(defaultCdn) && defaultCdn.startsWith("http")) {
            sb.append(defaultCdn).append("/");
        } else {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
            String defaultHost = sp.getString("default_cdn", DEFAULT_CDN);
            sb.append(defaultHost).append("/");
        }
        if (!TextUtils.isEmpty(fileType)) {
            sb.append(fileType).append("/");
        }
        if (!TextUtils.isEmpty(cdnType)) {
            sb.append(cdnType).append("/");
        }
        // Null or empty segments are skipped, so type "webp", cdnType null, width "480" and path
        // "a.png" give host/webp/480/a.png.
        if (!TextUtils.isEmpty(screenWidth)) {
            sb.append(screenWidth).append("/");
        }
        sb.append(picUrl);
        return sb.toString();
    }
}
