/*
 * Receives title bar actions by name; TitleView sends only "back".
 */
package mode.libs.base;

public interface TitleViewListener {
    void listener(String actionName);
}
