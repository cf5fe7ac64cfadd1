package indicatorcontrol;

/**
 * What a page indicator tells about taps on its dots.
 */
public class IndicatorController {

    public interface ClickListener {
        void onIndicatorClicked(int position);
    }
}
