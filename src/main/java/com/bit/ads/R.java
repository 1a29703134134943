package com.bit.ads;

public final class R {
    public static final class attr {
        public static final int app_id=0x7f010082;
        public static final int type=0x7f010083;
        public static final int tier=0x7f010084;
        public static final int server_link=0x7f010085;
        public static final int platform_id=0x7f010086;
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f0200c2;
    }
    public static final class string {
        public static final int app_name=0x7f090026;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f0a005b;
        /** 
        Application theme.
    
         */
        public static final int AppTheme=0x7f0a005c;
    }
    public static final class styleable {
        /** Attributes that can be used with a AdBanner.
           @see #AdBanner_app_id
           @see #AdBanner_platform_id
           @see #AdBanner_server_link
           @see #AdBanner_tier
           @see #AdBanner_type
         */
        public static final int[] AdBanner = {
            0x7f010082, 0x7f010083, 0x7f010084, 0x7f010085, 0x7f010086
        };
        /**
          <p>This symbol is the offset where the {@link com.bit.ads.R.attr#app_id}
          attribute's value can be found in the {@link #AdBanner} array.
          @attr name com.bit.ads:app_id
        */
        public static final int AdBanner_app_id = 0;
        /**
          <p>This symbol is the offset where the {@link com.bit.ads.R.attr#platform_id}
          attribute's value can be found in the {@link #AdBanner} array.
          @attr name com.bit.ads:platform_id
        */
        public static final int AdBanner_platform_id = 4;
        /**
          <p>This symbol is the offset where the {@link com.bit.ads.R.attr#server_link}
          attribute's value can be found in the {@link #AdBanner} array.
          @attr name com.bit.ads:server_link
        */
        public static final int AdBanner_server_link = 3;
        /**
          <p>This symbol is the offset where the {@link com.bit.ads.R.attr#tier}
          attribute's value can be found in the {@link #AdBanner} array.
          @attr name com.bit.ads:tier
        */
        public static final int AdBanner_tier = 2;
        /**
          <p>This symbol is the offset where the {@link com.bit.ads.R.attr#type}
          attribute's value can be found in the {@link #AdBanner} array.
          @attr name com.bit.ads:type
        */
        public static final int AdBanner_type = 1;
    }
}
