package ir.dorrora.sdk724.ui.base;

/**
 * Base of the screens' contracts: a presenter is attached to its view and detached from it.
 */
public interface BaseContract {

    interface BaseView {
    }

    interface BasePresenter<V extends BaseView> {
        void attachView(V view);

        void detachView();
    }
}
