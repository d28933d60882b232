/*
 * Signs in a new rider, opens the About screen from the drawer and checks its operator text. It
 * checks that each contact link starts the intended intent. It then opens the credits list and
 * checks the library names, their order and one library's link. Every step goes through AppTest's
 * helpers, on the activity they keep.
 */
package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvirex.premiumapp3.AppTest;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.ui.fragments.AboutFragment;
import com.ralvirex.premiumapp3.ui.fragments.CreditsListFragment;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The About screen's links and the credits list. */
public class AboutTest extends AppTest {

    @Test
    public void aboutHandsItsLinksToTheDiallerMailAndBrowserAndListsTheCredits() {
        signIn("Abby");
        openDrawer();
        tap("About Taxi");
        runDrawn(1000);
        waitForScreen(AboutFragment.class);
        assertTrue(texts().containsAll(List.of("Aire Valley Cars", "1 Park Row, Leeds LS1 5HN")));
        // The view_igo section must stay hidden on this screen.
        assertFalse(activity.findViewById(R.id.view_igo).isShown());

        click(R.id.phone);
        assertEquals("tel:+441134960000", lastStarted(Intent.ACTION_DIAL).getDataString());
        click(R.id.email);
        // The e-mail link goes through a chooser, so the SENDTO intent is read from its
        // EXTRA_INTENT.
        Intent mail = lastStarted(Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getScheme());
        assertEquals("help@airevalley.example", mail.getData().getSchemeSpecificPart());
        // Pairs of a view id's name and the URL its click must open. The id is looked up by name
        // at run time.
        String[][] links = {{"website", "https://www.airevalley.example"}, {"view_tos", "https://www.airevalley.example/terms"},
                {"view_privacy_policy", "https://www.airevalley.example/privacy"}, {"facebook", "https://facebook.example/airevalley"},
                {"twitter", "https://twitter.example/airevalley"}};
        for (String[] link : links) {
            click(activity.getResources().getIdentifier(link[0], "id", activity.getPackageName()));
            // The id name serves as the failure message.
            assertEquals(link[0], link[1], lastStarted(Intent.ACTION_VIEW).getDataString());
        }

        click(R.id.view_credits);
        waitForScreen(CreditsListFragment.class);
        List<String> names = libraries();
        // containsAll and not equals, so the list may hold more libraries than these.
        assertTrue(names.toString(), names.containsAll(List.of("AboutLibraries", "EventBus", "Gson", "OkHttp", "Picasso", "Taxi UI")));
        List<String> sorted = new ArrayList<>(names);
        // The list must already be in case-insensitive order; a sorted copy is compared with it.
        sorted.sort(String.CASE_INSENSITIVE_ORDER);
        assertEquals(sorted, names);
        ((RecyclerView) activity.findViewById(R.id.credits_recycler_view)).scrollToPosition(names.indexOf("OkHttp"));
        run(100);
        tap("OkHttp");
        assertEquals("https://square.github.io/okhttp/", lastStarted(Intent.ACTION_VIEW).getDataString());
    }

    /** The library names of the credits list, scrolled through from top to bottom. */
    private List<String> libraries() {
        // A RecyclerView binds only the rows it lays out, so each position is scrolled to and laid
        // out before its holder is read.
        RecyclerView list = activity.findViewById(R.id.credits_recycler_view);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            run(100);
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            names.add(((TextView) row.itemView.findViewById(R.id.libraryName)).getText().toString());
        }
        return names;
    }
}
