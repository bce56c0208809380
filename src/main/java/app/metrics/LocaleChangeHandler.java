/*
 * Sends a LocaleFrame whenever a locale has a language or a country. A locale with an empty
 * language and the country "US" is still sent, and only one where both are null or empty is
 * dropped.
 */
package app.metrics;

public final class LocaleChangeHandler implements Subscriber<setPendingLiveData> {

    @Override
    public final void handle(setPendingLiveData locale) {
        boolean z = true;
        String language = locale.language;
        String country = locale.country;
        if ((language == null || language.isEmpty()) && (country == null || country.isEmpty())) {
            z = false;
        }
        if (z) {
            FrameDispatcher.getInstance().dispatch(new LocaleFrame(new LocaleEvent(language, country)));
        }
    }
}
