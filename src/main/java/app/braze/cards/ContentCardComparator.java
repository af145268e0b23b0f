/*
 * Adapts a static two-card comparison into a Comparator<Card> for use with sorting calls;
 * instances keep no state of their own.
 */
package app.braze.cards;

import com.braze.models.cards.Card;
import com.braze.ui.contentcards.handlers.DefaultContentCardsUpdateHandler;

import java.util.Comparator;

public final class ContentCardComparator implements Comparator<Card> {
    public ContentCardComparator() {}

    /**
     * The int argument is ignored, so both constructors build identical comparators.
     */
    public ContentCardComparator(int unused) {}

    @Override
    public final int compare(Card a, Card b) {
        return DefaultContentCardsUpdateHandler.a(a, b);
    }
}
