/*
 * Pager adapter that shows one ImageView per notice item of a NoticeBundleV1 or NoticeBundleV2,
 * chosen at runtime with instanceof on an Object source. For each page it picks an image URL:
 * first one listed for the server language, then one flagged default, then the first image. It
 * prefixes the bundle's base URL and loads the image through Glide with a spinning progress
 * placeholder. Glide 4 is called directly, and the older API through reflection. Pages are removed
 * on destroy, matched by identity, and clicks are passed with their position to an optional
 * listener.
 */
package io.lorrerel.common;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.lang.reflect.Method;
import java.util.List;

import progress.ProgressDrawable;

public class NoticeImagePagerAdapter extends PagerAdapter {
    private Context context;
    /**
     * Any type other than the two bundle versions gives zero pages and logs an error.
     */
    private Object source;

    public NoticeImagePagerAdapter(Context context, Object source) {
        this.context = context;
        this.source = source;
    }

    /**
     * Walks from the given class up through its superclasses with getDeclaredMethod, so it also
     * finds non-public methods declared higher up. It makes each found method accessible and
     * throws once it passes Object without a match.
     */
    private static Method findMethod(Class<?> clazz, String name, Class<?>... parameterTypes) throws NoSuchMethodException {
        Class<?> current = clazz;
        while (current != null) {
            try {
                Method method = current.getDeclaredMethod(name, parameterTypes);
                method.setAccessible(true);
                return method;
            } catch (NoSuchMethodException ex) {
                current = current.getSuperclass();
            }
        }
        throw new NoSuchMethodException("Method '" + name + "' not found in class hierarchy of " + clazz.getName());
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the ImageView that instantiateItem returned for this position.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        if (source instanceof noticev1.NoticeBundleV1) {
            return ((noticev1.NoticeBundleV1) source).getItems().size();
        } else if (source instanceof noticev2.NoticeBundleV2) {
            return ((noticev2.NoticeBundleV2) source).getItems().size();
        } else {
            LorreRelLog.e("[indicatorSize] noticeApp incompatible");
        }
        return 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        // White ring, stroke 10, radius 60. It is started here so it animates while it serves as
        // the placeholder.
        ProgressDrawable progressDrawable = new ProgressDrawable(context);
        progressDrawable.setColor(Color.WHITE);
        progressDrawable.setStrokeWidth(10);
        progressDrawable.setCenterRadius(60);
        progressDrawable.start();

        String lang = LorreRelLocale.getServerLanguage(LorreRel.getInstance().getApplicationContext());
        String imgBaseUrl = "";
        String imgResourceUrl = "";

        // Any exception while choosing, such as a bad position or null content, is logged, and
        // imgResourceUrl keeps what it had, possibly "".
        try {
            if (source instanceof noticev1.NoticeBundleV1) {
                List<noticev1.NoticeItemV1> items = ((noticev1.NoticeBundleV1) source).getItems();
                noticev1.NoticeItemV1 item = items.get(position);
                List<noticev1.NoticeImageV1> images = item.getContent().getImages();

                // The first non-null image whose language list contains lang wins.
                for (noticev1.NoticeImageV1 img : images) {
                    if (img != null && img.getLanguages() != null && img.getLanguages().contains(lang)) {
                        imgResourceUrl = img.getUrl();
                        break;
                    }
                }
            } else if (source instanceof noticev2.NoticeBundleV2) {
                List<noticev2.NoticeItemV2> items = ((noticev2.NoticeBundleV2) source).getItems();
                noticev2.NoticeItemV2 item = items.get(position);
                List<noticev2.NoticeImageV2> images = item.getContent().getImages();

                for (noticev2.NoticeImageV2 img : images) {
                    if (img != null && img.getLanguages() != null && img.getLanguages().contains(lang)) {
                        imgResourceUrl = img.getUrl();
                        break;
                    }
                }
            } else {
                LorreRelLog.e("[instantiateItem] noticeApp incompatible");
            }

            // Fallback order: with images [ko, en(default)] and lang "ja", no language matches, so
            // en is chosen as the default. With no default either, the first image is used.
            if (source instanceof noticev2.NoticeBundleV2) {
                if (TextUtils.isEmpty(imgResourceUrl)) {
                    List<noticev2.NoticeItemV2> items = ((noticev2.NoticeBundleV2) source).getItems();
                    noticev2.NoticeItemV2 item = items.get(position);
                    List<noticev2.NoticeImageV2> images = item.getContent().getImages();

                    for (noticev2.NoticeImageV2 img : images) {
                        // isDefault is checked for null before unboxing.
                        if (img != null && img.isDefault() != null && img.isDefault()) {
                            imgResourceUrl = img.getUrl();
                            break;
                        }
                    }
                }

                if (TextUtils.isEmpty(imgResourceUrl)) {
                    LorreRelLog.w("Not found Image Url. Use zero index image.");

                    List<noticev2.NoticeItemV2> items = ((noticev2.NoticeBundleV2) source).getItems();
                    noticev2.NoticeItemV2 item = items.get(position);
                    List<noticev2.NoticeImageV2> images = item.getContent().getImages();

                    // A null first image throws here and ends in the catch below.
                    if (images.size() > 0) {
                        imgResourceUrl = images.get(0).getUrl();
                    } else {
                        LorreRelLog.e("I can not find the image anywhere. Something wrong.");
                    }
                }
            } else if (source instanceof noticev1.NoticeBundleV1) {
                if (TextUtils.isEmpty(imgResourceUrl)) {
                    List<noticev1.NoticeItemV1> items = ((noticev1.NoticeBundleV1) source).getItems();
                    noticev1.NoticeItemV1 item = items.get(position);
                    List<noticev1.NoticeImageV1> images = item.getContent().getImages();

                    for (noticev1.NoticeImageV1 img : images) {
                        if (img != null && img.isDefault() != null && img.isDefault()) {
                            imgResourceUrl = img.getUrl();
                            break;
                        }
                    }
                }

                if (TextUtils.isEmpty(imgResourceUrl)) {
                    LorreRelLog.w("Not found Image Url. Use zero index image.");

                    List<noticev1.NoticeItemV1> items = ((noticev1.NoticeBundleV1) source).getItems();
                    noticev1.NoticeItemV1 item = items.get(position);
                    List<noticev1.NoticeImageV1> images = item.getContent().getImages();

                    if (images.size() > 0) {
                        imgResourceUrl = images.get(0).getUrl();
                    } else {
                        LorreRelLog.e("I can not find the image anywhere. Something wrong.");
                    }
                }
            }
        } catch (Exception ex) {
            LorreRelLog.e("Exception occurs while fetching images", ex);
        }

        // Read outside the try, so it is set even when choosing failed. The URL is base and
        // resource joined as is, so any separator must come from the values.
        if (source instanceof noticev1.NoticeBundleV1) {
            imgBaseUrl = ((noticev1.NoticeBundleV1) source).getBaseUrl();
        } else if (source instanceof noticev2.NoticeBundleV2) {
            imgBaseUrl = ((noticev2.NoticeBundleV2) source).getBaseUrl();
        } else {
            LorreRelLog.e("[baseurl] noticeApp incompatible");
        }

        // Glide 4 is detected by loading one of its classes; otherwise the older API is called by reflection
        try {
            // Succeeds only when Glide's RequestBuilder can be loaded; ClassNotFoundException
            // sends control to the reflective branch.
            Class.forName(com.bumptech.glide.RequestBuilder.class.getName());
            LorreRelLog.w("Found Glide 4. Use Glide 4 API.");
            try {
                com.bumptech.glide.Glide.with(context)
                        .load(imgBaseUrl + imgResourceUrl)
                        .centerCrop()
                        .placeholder(progressDrawable)
                        .into(imageView);
            } catch (Exception ex) {
                LorreRelLog.e("Glide image load failed.", ex);
            }
        } catch (ClassNotFoundException e) {
            LorreRelLog.w("Glide 4 not found. Use Glide 3 API.");
            try {
                // load is found with getMethod as a public method. centerCrop, placeholder and
                // into are found with findMethod on each result's runtime class. Each call's
                // return value becomes the target of the next, as in a builder chain.
                com.bumptech.glide.RequestManager glide = com.bumptech.glide.Glide.with(context);
                Method loadMethod = glide.getClass().getMethod("load", String.class);
                Object request = loadMethod.invoke(glide, imgBaseUrl + imgResourceUrl);
                Method centerCropMethod = findMethod(request.getClass(), "centerCrop");
                request = centerCropMethod.invoke(request);
                Method placeholderMethod = findMethod(request.getClass(), "placeholder", Drawable.class);
                request = placeholderMethod.invoke(request, progressDrawable);
                Method intoMethod = findMethod(request.getClass(), "into", ImageView.class);
                intoMethod.invoke(request, imageView);
            } catch (Exception ex) {
                LorreRelLog.e("Glide image load failed.", ex);
            }
        }

        // The view is added whether or not loading worked, so every position still gets a page.
        container.addView(imageView);

        // The listener field is read at click time, so a listener set after the page was created
        // still gets clicks.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            }
        });

        return imageView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * While null, clicks are ignored.
     */
    private OnItemClickListener listener;

    void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    interface OnItemClickListener {
        void onItemClick(View v, int position);
    }
}
