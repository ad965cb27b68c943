package com.garvetor.livewallpaper.newyear;

public final class R {
	public static final class attr {
	}

	public static final class drawable {
		public static final int frame0 = 0x7f020000;
		public static final int frame1 = 0x7f020001;
		public static final int frame2 = 0x7f020002;
		public static final int frame3 = 0x7f020003;
		public static final int frame4 = 0x7f020004;
		public static final int frame5 = 0x7f020005;
		public static final int frame6 = 0x7f020006;
		public static final int icon = 0x7f020007;
		public static final int tree0 = 0x7f020008;
		public static final int tree1 = 0x7f020009;
		public static final int tree10 = 0x7f02000a;
		public static final int tree11 = 0x7f02000b;
		public static final int tree12 = 0x7f02000c;
		public static final int tree13 = 0x7f02000d;
		public static final int tree14 = 0x7f02000e;
		public static final int tree15 = 0x7f02000f;
		public static final int tree16 = 0x7f020010;
		public static final int tree17 = 0x7f020011;
		public static final int tree18 = 0x7f020012;
		public static final int tree19 = 0x7f020013;
		public static final int tree2 = 0x7f020014;
		public static final int tree20 = 0x7f020015;
		public static final int tree21 = 0x7f020016;
		public static final int tree22 = 0x7f020017;
		public static final int tree23 = 0x7f020018;
		public static final int tree3 = 0x7f020019;
		public static final int tree4 = 0x7f02001a;
		public static final int tree5 = 0x7f02001b;
		public static final int tree6 = 0x7f02001c;
		public static final int tree7 = 0x7f02001d;
		public static final int tree8 = 0x7f02001e;
		public static final int tree9 = 0x7f02001f;
	}

	public static final class string {
		public static final int app_name = 0x7f040000;
		public static final int description = 0x7f040001;
	}

	public static final class xml {
		public static final int wallpaper = 0x7f030000;
	}
}
