/*
 * Serializable holder of what to share: text fields, an image in one of four forms (bitmap, file,
 * path, resource id), mini program identifiers, an int share type and a boolean flag. Each String
 * getter returns an empty string for null, so ShareManager can pass the values straight on without
 * null checks. The int field enabled backs getShareType and setShareType, while the separate
 * boolean enabledFlag backs getEnabled and setEnabled.
 */
package com.veldalio.so.sharelib;

import android.graphics.Bitmap;

import java.io.File;
import java.io.Serializable;

public class ShareContent implements Serializable{

    /**
     * A fixed ID keeps earlier serialized forms readable after the class changes, as long as the
     * ID stays the same.
     */
    private static final long serialVersionUID = -2270460136003014977L;

    /**
     * 描述
     */
    private String description;
    /**
     * 标题
     */
    private String title;
    /**
     * 网页地址
     */
    private String targetUrl;
    /**
     * 图片地址
     */
    private String imagePath;

    /**
     * 图片资源id
     */
    private int imageResId;

    /**
     * Image sources are used in this order by ShareManager.share2: bitmap first, then file, then a
     * non-empty imagePath, then imageResId.
     */
    private File file;

    /**
     * bitmap
     */
    private Bitmap bitmap;

    /**
     * ShareManager.share2 does not read this or the other two mini fields; it uses its own static
     * values from setMiniProgramInfo.
     */
    private String miniProgramPath;

    private String miniUserName;

    private String miniAppId;

    
    /**
    * @Description: 默认enabled=3
    */
    private int enabled =3;

    /**
    * @Description: 默认enabledFlag=false
    */
    private boolean enabledFlag = false;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getDescription() {
        return description == null?"":description;
    }

    public String getMiniProgramPath() {
        return miniProgramPath == null?"":miniProgramPath;
    }

    public File getFile() {
        return file;
    }

    /**
     * Stays 0 when unset, and share2 still falls back to it when no other image source is present.
     */
    public int getImageResId() {
        return imageResId;
    }

    public String getImagePath() {
        return imagePath == null?"":imagePath;
    }

    public String getMiniUserName() {
        return miniUserName == null?"":miniUserName;
    }

    public String getMiniAppId() {
        return miniAppId == null?"":miniAppId;
    }

    public String getTargetUrl() {
        return targetUrl == null?"":targetUrl;
    }

    public String getTitle() {
        return title == null?"":title;
    }

    /**
     * Returns the int enabled field, not the boolean flag of the same name.
     */
    public int getShareType() {
        return enabled;
    }

    /**
     * Named getEnabled rather than isEnabled; returns enabledFlag, which defaults to false.
     */
    public boolean getEnabled() {
        return enabledFlag;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setMiniProgramPath(String miniProgramPath) {
        this.miniProgramPath = miniProgramPath;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setEnabled(boolean enabled) {
        this.enabledFlag = enabled;
    }

    public void setMiniUserName(String miniUserName) {
        this.miniUserName = miniUserName;
    }

    public void setMiniAppId(String miniAppId) {
        this.miniAppId = miniAppId;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Writes the int enabled field; the parameter name matches the field, not the method.
     */
    public void setShareType(int enabled) {
        this.enabled = enabled;
    }
}
