/*
 * Fills an ImageView with a drawable chosen by banner id and ad type, and makes it clickable. On
 * first use for a type, loadResourceIds scans the app's R.drawable fields by reflection into
 * resourceCache, a static map shared across calls. showBanner loads the cache, then findResourceId
 * looks up the id and a BannerClickListener is attached. showRandomBanner picks one id from a list
 * first.
 */
package com.dalriren.promo;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.dalriren.device.RandomUtil;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;

public class BannerLoader {
	private static BannerLoader instance = null;
	private static HashMap<String, Integer> fallbackIds = new HashMap<String, Integer>();
	private static HashMap<AdType, HashMap<String, Integer>> resourceCache = new HashMap<AdType, HashMap<String, Integer>>();

	public static BannerLoader getInstance() {
		if (instance == null) {
			instance = new BannerLoader();
		}

		return instance;
	}

	/**
	 * An empty or null list leaves the view untouched; otherwise one id is picked uniformly by
	 * index 0 to size-1 and the view is made visible.
	 */
	public void showRandomBanner(final Context context, final ImageView bannerImage, final List<String> bannerIds, final AdType adType, boolean asBackground) {
		if (bannerIds != null && !bannerIds.isEmpty()) {
			final String bannerId = bannerIds.get(RandomUtil.randomInt(0, bannerIds.size() - 1));
			bannerImage.setVisibility(View.VISIBLE);
			showBanner(context, bannerImage, adType, bannerId, asBackground);
		}
	}

	/**
	 * Gives null when the id is null, the type was never loaded, or the id has no entry.
	 */
	private Integer findResourceId(final String bannerId, final AdType adType) {
		if (bannerId != null && resourceCache != null && resourceCache.get(adType) != null) {
			if (!resourceCache.get(adType).containsKey(bannerId)) {
				return null;
			}
			return resourceCache.get(adType).get(bannerId);
		} else {
			return null;
		}
	}

	public void showBanner(final Context context, final ImageView bannerImage, final AdType adType, final String bannerId, boolean asBackground) {
		loadResourceIds(adType);
		final Integer resourceId = findResourceId(bannerId, adType);
		if (asBackground) {
			bannerImage.setBackgroundResource(resourceId);
		} else {
			bannerImage.setImageResource(resourceId);
		}

		bannerImage.setOnClickListener(new BannerClickListener(this, context, bannerId));
	}

	/**
	 * Rescans only while the type's map is missing or empty, so a type with no matching drawables
	 * is rescanned on every call. A field named ads_icon_my_game with ICON yields the key
	 * "my.game". A reflection error stops the scan but keeps entries already added.
	 */
	private void loadResourceIds(final AdType adType) {
		final HashMap<String, Integer> imagesMap = resourceCache.get(adType);
		if (imagesMap == null || imagesMap.size() <= 0) {
			if (imagesMap == null) {
				resourceCache.put(adType, new HashMap<String, Integer>());
			}
			final String prefix = adType.getPrefix();
			final Class drawableClass = com.dalriren.R.drawable.class;
			final Field fields[] = drawableClass.getDeclaredFields();
			try {
				for (final Field field : fields) {
					if (field.getName().startsWith(prefix)) {
						final String bannerId = field.getName().substring(prefix.length());
						resourceCache.get(adType).put(bannerId.replace("_", "."), field.getInt(null));
					}
				}
			} catch (final IllegalArgumentException e) {
				e.printStackTrace();
			} catch (final IllegalAccessException e) {
				e.printStackTrace();
			}
		}
	}

	public static enum AdType {
		ICON("ads_icon_"), BANNER("ads_banner_"), FEATURE("ads_feature_");

		private final String prefix;

		AdType(final String prefix) {
			this.prefix = prefix;
		}

		public String getPrefix() {
			return prefix;
		}
	}
}
