/*
 * Holds theme styling for three interface regions, button, navigation and header, each as its own
 * static nested class with the same six string fields: start and end colors, a keyword, a name and
 * two picture strings. The outer class only stores and returns the three section objects, and the
 * nested classes only store and return their strings. Nothing is parsed, so turning the color
 * strings into colors or loading the pictures happens outside this class.
 */
package com.brivomex.imaster.exhibit.model.response;

public class ThemeConfigData {


    /**
     * navigation : {"colorEnd":"#112234","colorStart":"#CCE0FF","keyword":"","name":"默认","pictureDefault":"","pictureIphoneX":""}
     * header : {"colorEnd":"#112234","colorStart":"#CCE0FF","keyword":"","name":"默认","pictureDefault":"","pictureIphoneX":""}
     */

    private ButtonBean button;
    /**
     * Any section is null until set, so reading its colors then needs a null check.
     */
    private NavigationBean navigation;
    private HeaderBean header;

    public NavigationBean getNavigation() {
        return navigation;
    }

    public void setNavigation(NavigationBean navigation) {
        this.navigation = navigation;
    }

    public HeaderBean getHeader() {
        return header;
    }

    public void setButton(ButtonBean button) {
        this.button = button;
    }

    public ButtonBean getButton() {
        return button;
    }

    public void setHeader(HeaderBean header) {
        this.header = header;
    }

    /**
     * ButtonBean, HeaderBean and NavigationBean are distinct types with identical fields, so an
     * instance of one cannot be passed where another is expected, and a field added to one is
     * absent from the others unless added there too.
     */
    public static class ButtonBean {
        /**
         * colorEnd : #112234
         * colorStart : #CCE0FF
         * keyword :
         * name : 默认
         */

        private String colorEnd;
        /**
         * Colors are kept as plain strings, and nothing here checks their format.
         */
        private String colorStart;
        /**
         * keyword may be empty text, as in the sample above, and is stored unchanged.
         */
        private String keyword;
        private String name;
        /**
         * The two picture strings are held side by side, and this class does not choose between
         * them.
         */
        private String pictureDefault;
        private String pictureIphoneX;

        public String getColorEnd() {
            return colorEnd;
        }

        public void setColorEnd(String colorEnd) {
            this.colorEnd = colorEnd;
        }

        public String getColorStart() {
            return colorStart;
        }

        public void setColorStart(String colorStart) {
            this.colorStart = colorStart;
        }

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPictureDefault() {
            return pictureDefault;
        }

        public void setPictureDefault(String pictureDefault) {
            this.pictureDefault = pictureDefault;
        }

        public String getPictureIphoneX() {
            return pictureIphoneX;
        }

        public void setPictureIphoneX(String pictureIphoneX) {
            this.pictureIphoneX = pictureIphoneX;
        }
    }

    public static class HeaderBean {
        /**
         * colorEnd : #112234
         * colorStart : #CCE0FF
         * keyword :
         * name : 默认
         * pictureDefault :
         * pictureIphoneX :
         */

        private String colorEnd;
        /**
         * Has the same string fields and accessors as ButtonBean, so a change to one section's
         * shape must be repeated here and in NavigationBean to keep them aligned.
         */
        private String colorStart;
        private String keyword;
        private String name;
        /**
         * The picture fields start null, and no default picture is substituted here.
         */
        private String pictureDefault;
        private String pictureIphoneX;

        public String getColorEnd() {
            return colorEnd;
        }

        public void setColorEnd(String colorEnd) {
            this.colorEnd = colorEnd;
        }

        public String getColorStart() {
            return colorStart;
        }

        public void setColorStart(String colorStart) {
            this.colorStart = colorStart;
        }

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPictureDefault() {
            return pictureDefault;
        }

        public void setPictureDefault(String pictureDefault) {
            this.pictureDefault = pictureDefault;
        }

        public String getPictureIphoneX() {
            return pictureIphoneX;
        }

        public void setPictureIphoneX(String pictureIphoneX) {
            this.pictureIphoneX = pictureIphoneX;
        }
    }


    public static class NavigationBean {
        /**
         * colorEnd : #112234
         * colorStart : #CCE0FF
         * keyword :
         * name : 默认
         * pictureDefault :
         * pictureIphoneX :
         */

        private String colorEnd;
        /**
         * Mirrors HeaderBean field for field, and the two share nothing beyond matching names.
         */
        private String colorStart;
        private String keyword;
        private String name;
        private String pictureDefault;
        private String pictureIphoneX;

        public String getColorEnd() {
            return colorEnd;
        }

        public void setColorEnd(String colorEnd) {
            this.colorEnd = colorEnd;
        }

        public String getColorStart() {
            return colorStart;
        }

        public void setColorStart(String colorStart) {
            this.colorStart = colorStart;
        }

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPictureDefault() {
            return pictureDefault;
        }

        public void setPictureDefault(String pictureDefault) {
            this.pictureDefault = pictureDefault;
        }

        public String getPictureIphoneX() {
            return pictureIphoneX;
        }

        public void setPictureIphoneX(String pictureIphoneX) {
            this.pictureIphoneX = pictureIphoneX;
        }
    }
}
