/*
 * Orders city beans by their sort letters, putting "@" before every other value, "#" after every
 * other value, and all others by String.compareTo.
 */
package com.norsarel.fanbeiapp.module.search.sort;

import com.norsarel.fanbeiapp.repository.json.OpenCityBean;

import java.util.Comparator;

public class CityComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        // Arguments that are not OpenCityBean throw ClassCastException.
        OpenCityBean p1 = (OpenCityBean) o1;
        OpenCityBean p2 = (OpenCityBean) o2;
        return compareSortLetters(p1, p2);
    }

    public int compareSortLetters(OpenCityBean o1, OpenCityBean o2) {
        int count = 0;

        if (o1.getSortLetters().equals(o2.getSortLetters())) {
            count = 0;
        } else if (o1.getSortLetters().equals("@")
                || o2.getSortLetters().equals("#")) {
            // Examples: "@" against "#" gives -1 here; "#" against "@" misses this branch and
            // gives 1 below; "B" against "D" reaches compareTo and gives -2.
            count = -1;
        } else if (o1.getSortLetters().equals("#")
                || o2.getSortLetters().equals("@")) {
            count = 1;
        } else {
            count = o1.getSortLetters().compareTo(o2.getSortLetters());
        }

        return count;
    }
}
