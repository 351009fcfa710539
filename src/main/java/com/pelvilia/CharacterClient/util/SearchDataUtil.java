/*
 * Pulls filter options out of a list of SearchEntity groups by fixed position. Index 1 supplies
 * doctor types. Index 2 supplies training types, and the first dict of its first type serves as
 * the department. Every data getter returns null when the list, the needed index or a nested level
 * is missing. getGrades builds its year list without the data.
 */
package com.pelvilia.CharacterClient.util;

import com.pelvilia.CharacterClient.teacher.model.SearchEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SearchDataUtil {


    private List<SearchEntity> searchEntities;

    public SearchDataUtil(List<SearchEntity> searchEntities) {
        this.searchEntities = searchEntities;
    }

    /**
     * Returns 31 entries: "全部" followed by 30 years counting down from the current year. For
     * current year Y, that is Y, Y-1, and so on down to Y-29.
     */
    public ArrayList<String> getGrades() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        int year = Integer.parseInt(sdf.format(new Date(System.currentTimeMillis())));
        ArrayList<String> grade = new ArrayList<>();
        grade.add("全部");
        int i = 0;
        while (i < 30) {
            grade.add(year + "");
            year--;
            i++;
        }
        return grade;
    }


    //培训类型
    public List<SearchEntity.DatasBeanX> getTrainTypes() {

        // A size above 2 is required before index 2 is read; a shorter list gives null.
        if (searchEntities != null && searchEntities.size() > 2) {
            SearchEntity searchEntity = searchEntities.get(2);
            if (searchEntity != null) {
                return searchEntity.datas;
            }
        }
        return null;
    }

    public List<SearchEntity.DatasBeanX> getDoctorTypes() {
        // A size above 1 guards index 1, the doctor-type group.
        if (searchEntities != null && searchEntities.size() > 1) {
            SearchEntity searchEntity = searchEntities.get(1);
            if (searchEntity != null) {
                return searchEntity.datas;
            }

        }
        return null;
    }


    //部门
    public List<SearchEntity.DatasBeanX.DictsBean> getDept() {
        // Walks index 2, then its first type, then that type's first dict. It returns a new
        // one-element list holding only that dict, not all of the type's dicts.
        if (searchEntities != null && searchEntities.size() > 2) {
            SearchEntity searchEntity = searchEntities.get(2);
            if (searchEntity != null) {
                if (searchEntity.datas != null && searchEntity.datas.size() > 0) {
                    SearchEntity.DatasBeanX datasBeanX = searchEntity.datas.get(0);
                    if (datasBeanX != null && datasBeanX.dicts != null && datasBeanX.dicts.size() > 0) {
                        List<SearchEntity.DatasBeanX.DictsBean> result = new ArrayList<>();
                        SearchEntity.DatasBeanX.DictsBean data = datasBeanX.dicts.get(0);
                        result.add(data);
                        return result;
                    }
                }
            }
        }
        return null;

    }
}
