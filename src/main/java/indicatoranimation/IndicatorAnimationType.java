package indicatoranimation;

/**
 * How the selected dot moves to the next one: at once, or stretched between the two while the
 * page is dragged.
 */
public enum IndicatorAnimationType {
    NONE,
    WORM
}
