/*
 * Adds no methods, so implementing it means implementing exactly the BaseCallback hooks.
 */
package app.ui.callback;

public interface SimpleCallback extends BaseCallback {}
