package me.panpf.switchbutton;

public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {
        }

        public static final int frameDrawable = 2130968775;
        public static final int sliderDrawable = 2130968958;
        public static final int stateDrawable = 2130969017;
        public static final int stateMaskDrawable = 2130969018;
        public static final int withTextInterval = 2130969124;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int selector_switch_slider = 2131231019;
        public static final int selector_switch_state = 2131231020;
        public static final int switch_frame = 2131231060;
        public static final int switch_slider_disable = 2131231061;
        public static final int switch_slider_normal = 2131231062;
        public static final int switch_state_disable = 2131231063;
        public static final int switch_state_mask = 2131231064;
        public static final int switch_state_normal = 2131231065;
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int[] SwitchButton = {2130968775, 2130968958, 2130969017, 2130969018, 2130969124};
        public static final int SwitchButton_frameDrawable = 0;
        public static final int SwitchButton_sliderDrawable = 1;
        public static final int SwitchButton_stateDrawable = 2;
        public static final int SwitchButton_stateMaskDrawable = 3;
        public static final int SwitchButton_withTextInterval = 4;
    }
}
