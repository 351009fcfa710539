// Stand-in for AMap's POI search (com.amap.api.services.poisearch), a server: written from the app's
// calls, it answers from the small place list in PlaceList: by type and keyword, within the bound's
// radius ordered by distance from its centre (or in the query's city without a bound), paged by the
// query. The answer is posted on the main thread like the real asynchronous search.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PoiSearch {
    private final Query query;
    private OnPoiSearchListener listener;
    private SearchBound bound;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void searchPOIAsyn() {
        // The whole search runs here on the caller's thread and only the answer is posted, whereas
        // AMap's asynchronous search does its request off the caller's thread.
        final PoiResult result = new PoiResult(query, search());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onPoiSearched(result, AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    private ArrayList<PoiItem> search() {
        List<String> types = isEmpty(query.type) ? null : Arrays.asList(query.type.split("\\|"));
        List<String[]> found = new ArrayList<>();
        final List<Float> distances = new ArrayList<>();
        for (String[] place : PlaceList.PLACES) {
            if (types != null && !types.contains(place[2])) continue;
            if (!isEmpty(query.keyword) && !place[0].contains(query.keyword) && !place[1].contains(query.keyword)) {
                continue;
            }
            float distance = 0;
            if (bound != null) {
                float[] metres = new float[1];
                Location.distanceBetween(bound.center.getLatitude(), bound.center.getLongitude(),
                        Double.parseDouble(place[4]), Double.parseDouble(place[5]), metres);
                distance = metres[0];
                if (distance > bound.radius) continue;
            } else if (!isEmpty(query.city) && !place[3].startsWith(query.city)) {
                continue;
            }
            int at = 0;
            while (at < distances.size() && distances.get(at) <= distance) at++;
            distances.add(at, distance);
            found.add(at, place);
        }
        ArrayList<PoiItem> page = new ArrayList<>();
        for (int i = (query.pageNum - 1) * query.pageSize; i < found.size() && page.size() < query.pageSize; i++) {
            String[] place = found.get(i);
            page.add(new PoiItem(place[0], place[1]));
        }
        return page;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static class Query {
        private final String keyword;
        private final String type;
        private final String city;
        private int pageSize = 20;
        /** Pages count from 1. */
        private int pageNum = 1;

        public Query(String keyword, String type, String city) {
            this.keyword = keyword;
            this.type = type;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;

        /** A circle of radiusInMeters round center. */
        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radius = radiusInMeters;
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }
}
