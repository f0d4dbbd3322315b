package com.eldezo.DesertBus;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int bus_icon=0x7f020000;
    }
    public static final class raw {
        public static final int clock_colon=0x7f030000;
        public static final int dawn_airfresh=0x7f030001;
        public static final int dawn_busstop=0x7f030002;
        public static final int dawn_cockpit=0x7f030003;
        public static final int dawn_desert=0x7f030004;
        public static final int dawn_handle_open=0x7f030005;
        public static final int dawn_insect=0x7f030006;
        public static final int dawn_odo_black=0x7f030007;
        public static final int dawn_odo_white=0x7f030008;
        public static final int dawn_odometer=0x7f030009;
        public static final int dawn_road=0x7f03000a;
        public static final int dawn_shrub=0x7f03000b;
        public static final int dawn_sidedirt=0x7f03000c;
        public static final int dawn_wheel=0x7f03000d;
        public static final int dawn_wheel_spokes=0x7f03000e;
        public static final int day_airfresh=0x7f03000f;
        public static final int day_busstop=0x7f030010;
        public static final int day_cockpit=0x7f030011;
        public static final int day_desert=0x7f030012;
        public static final int day_handle_open=0x7f030013;
        public static final int day_insect=0x7f030014;
        public static final int day_odo_black=0x7f030015;
        public static final int day_odo_white=0x7f030016;
        public static final int day_odometer=0x7f030017;
        public static final int day_road=0x7f030018;
        public static final int day_shrub=0x7f030019;
        public static final int day_sidedirt=0x7f03001a;
        public static final int day_speedo=0x7f03001b;
        public static final int day_wheel=0x7f03001c;
        public static final int day_wheel_spokes=0x7f03001d;
        public static final int dusk_airfresh=0x7f03001e;
        public static final int dusk_busstop=0x7f03001f;
        public static final int dusk_cockpit=0x7f030020;
        public static final int dusk_desert=0x7f030021;
        public static final int dusk_handle_open=0x7f030022;
        public static final int dusk_road=0x7f030023;
        public static final int dusk_shrub=0x7f030024;
        public static final int dusk_sidedirt=0x7f030025;
        public static final int dusk_wheel=0x7f030026;
        public static final int dusk_wheel_spokes=0x7f030027;
        public static final int font_black=0x7f030028;
        public static final int font_clock=0x7f030029;
        public static final int intermission_bg=0x7f03002a;
        public static final int intermission_dial=0x7f03002b;
        public static final int intermission_overtime=0x7f03002c;
        public static final int intermission_reflect=0x7f03002d;
        public static final int intermission_t2la=0x7f03002e;
        public static final int night_airfresh=0x7f03002f;
        public static final int night_busstop=0x7f030030;
        public static final int night_cockpit=0x7f030031;
        public static final int night_handle_open=0x7f030032;
        public static final int night_headlights=0x7f030033;
        public static final int night_insect=0x7f030034;
        public static final int night_odo_black=0x7f030035;
        public static final int night_odo_white=0x7f030036;
        public static final int night_odometer=0x7f030037;
        public static final int night_road=0x7f030038;
        public static final int night_shrub=0x7f030039;
        public static final int night_sidedirt=0x7f03003a;
        public static final int night_speedo=0x7f03003b;
        public static final int night_wheel=0x7f03003c;
        public static final int night_wheel_spokes=0x7f03003d;
        public static final int overlay_tutorial=0x7f03003e;
        public static final int title=0x7f03003f;
        public static final int towing=0x7f030040;
        public static final int veri_end=0x7f030041;
        public static final int veri_start=0x7f030042;
    }
}
