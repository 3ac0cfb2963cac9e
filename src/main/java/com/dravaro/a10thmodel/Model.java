/*
 * Groups the row types for the lists. AppsModel is an immutable row holding a drawable resource
 * id, a title and a link, which RecyclerListAdapter binds for type 0.
 */
package com.dravaro.a10thmodel;

/** The rows the lists show. */
public final class Model {

    /** A related app: its icon, title and store link. */
    public static final class AppsModel {

        public final int icon;
        public final String title, link;

        public AppsModel(int icon, String title, String link) {
            this.icon = icon;
            this.title = title;
            this.link = link;
        }
    }
}
