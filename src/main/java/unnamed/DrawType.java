package unnamed;

/**
 * The parts of a widget that one update redraws. General stands for all of them.
 */
public enum DrawType {
    General,
    TicTacSeconds,
    Seconds,
    BackplateHSVA,
    DialHSVA,
    Date,
    ClockName
}
