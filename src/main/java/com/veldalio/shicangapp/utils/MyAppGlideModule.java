package com.veldalio.shicangapp.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

@GlideModule
   public final class MyAppGlideModule extends AppGlideModule {
    /**
     * 加载圆形图片，地址为空时加载默认图片
     *
     * @param context 上下文
     * @param imageView imageview控件
     * @param imagePath 图片地址
     * @param defaultImage 默认图片
     */
    public static void loadCircleImage(Context context, ImageView imageView, String imagePath,
        int defaultImage) {
      // Both a null and an empty path go to the resource-id branch.
      if (!TextUtils.isEmpty(imagePath)) {
        Glide.with(context).load(imagePath).error(defaultImage).placeholder(defaultImage)
            .transition(new DrawableTransitionOptions().crossFade()).transform(new CircleCrop())
            .into(imageView);
      } else {
        // defaultImage is an int, so this call resolves to the resource-id overload rather than
        // back to this method. The default image is loaded as a circle too.
        loadCircleImage(context, imageView, defaultImage, defaultImage);
      }
    }

  /**
   * 加载圆形图片
   *
   * @param context 上下文
   * @param imageView imageview控件
   * @param imagePath 图片地址
   * @param defaultImage 默认图片
   */
  public static void loadCircleImageNew(Context context, ImageView imageView, String imagePath,
      int defaultImage) {
    // There is no empty-path check here. With a null path no image is fetched, and only the
    // placeholder is shown, since no error image is set.
    Glide.with(context).load(imagePath).apply(RequestOptions.bitmapTransform(new CircleCrop())).placeholder(defaultImage)
        .into(imageView);
  }

    /**
     * 加载圆形图片
     *
     * @param context 上下文
     * @param imageView imageview控件
     * @param resId 资源ID
     * @param defaultImage 默认图片
     */
    public static void loadCircleImage(Context context, ImageView imageView, int resId,
        int defaultImage) {
      // Unlike the path overload, this adds no cross-fade.
      Glide.with(context).load(resId).error(defaultImage).placeholder(defaultImage).transform(new CircleCrop())
          .into(imageView);
    }
}
