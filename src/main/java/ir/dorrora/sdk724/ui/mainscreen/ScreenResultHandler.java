package ir.dorrora.sdk724.ui.mainscreen;

/**
 * The receiver of the payment screen's result, as the facade implements it.
 */
public interface ScreenResultHandler {

    interface Callback2 extends MainScreenContract.Callback2 {
    }
}
