/*
 * Shared callbacks plus one search result delivered as a plain String.
 */
package app.ui.callback;

public interface TextCallback extends BaseCallback {
    void showSearchResult(String result);
}
