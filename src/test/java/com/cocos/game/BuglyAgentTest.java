/*
 * Calls BuglyAgent's static methods as the script would and checks the lines logged under the
 * Bugly tag once the main looper has run. Only the newest lines are compared, since application
 * start-up also logs under that tag.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.Test;

/** Jobs 14 to 16: the script's logging to Bugly. */
public class BuglyAgentTest extends GameTest {
    @Test
    public void scriptLogGoesToLogcatBuglyAndExceptionReport() {
        BuglyAgent.log("{\"level\":3}");
        idle();
        assertEquals(List.of("{\"level\":3}"), logs("TsLog"));
        List<String> bugly = logs("Bugly");
        assertTrue(bugly.contains("TsLog: {\"level\":3}"));
        // One script log gives a Logcat line, a Bugly log line and a custom exception of category
        // 5 with a fixed stack text.
        assertEquals("exception category=5 type=TsLog msg={\"level\":3} stack=my TsLog extra=null", bugly.get(bugly.size() - 1));
    }

    @Test
    public void setUserId() {
        BuglyAgent.setUserId("u1");
        idle();
        assertTrue(logs("Bugly").contains("userId=u1"));
    }

    @Test
    public void postExceptionWithAndWithoutMap() {
        BuglyAgent.postException(3, "ev", "why", "title");
        BuglyAgent.postException(4, "ev", "why", "title", Map.of("k", "v"));
        idle();
        List<String> bugly = logs("Bugly");
        assertEquals(List.of("exception category=3 type=ev msg=why stack=title extra=null",
                "exception category=4 type=ev msg=why stack=title extra={k=v}"), bugly.subList(bugly.size() - 2, bugly.size()));
    }
}
