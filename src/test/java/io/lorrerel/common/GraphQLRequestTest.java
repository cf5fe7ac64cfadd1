package io.lorrerel.common;

import static org.junit.Assert.*;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import server.LorreRelServer;

@RunWith(RobolectricTestRunner.class)
public class GraphQLRequestTest {
    private LorreRelServer server;
    private final LorreRel lorreRel = LorreRel.getInstance();

    /** Records the one answer a listener gets and whether it came on the main thread. */
    static class Answer implements LorreRelCommonListener {
        boolean done;
        boolean onMain;
        LorreRelError error;

        @Override
        public void onSuccess() {
            done = true;
            onMain = Looper.myLooper() == Looper.getMainLooper();
        }

        @Override
        public void onFailure(LorreRelError error) {
            this.error = error;
            onSuccess();
        }
    }

    @Before
    public void setUp() throws Exception {
        server = new LorreRelServer();
        System.setProperty("lorrerel.url", server.url());
        lorreRel.setup(RuntimeEnvironment.getApplication());
        lorreRel.token = null;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void await(Answer answer) throws InterruptedException {
        for (int i = 0; i < 1000 && !answer.done; i++) {
            Thread.sleep(5);
            ShadowLooper.idleMainLooper();
        }
        assertTrue("no answer", answer.done);
    }

    @Test
    public void graphQLErrorAndRefusedConnectionReachTheListenerOnTheMainThread() throws Exception {
        Answer refused = new Answer();
        lorreRel.graphQLRequest.updatePushToken("p1", "fcm", refused);
        await(refused);
        assertEquals(401, refused.error.getCode());
        assertEquals("unknown member", refused.error.getMessage());
        assertTrue(refused.onMain);

        server.stop();
        Answer unreachable = new Answer();
        lorreRel.graphQLRequest.updatePushToken("p1", "fcm", unreachable);
        await(unreachable);
        assertEquals(-1, unreachable.error.getCode());
        assertTrue(unreachable.onMain);
    }
}
