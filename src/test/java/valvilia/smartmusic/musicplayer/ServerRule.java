package valvilia.smartmusic.musicplayer;

import org.junit.rules.ExternalResource;

import java.io.IOException;
import java.nio.file.Paths;

import standin.StandInServer;

/** Runs the stand-in web server on the stubs' data file for a test, and points the app at it. */
public class ServerRule extends ExternalResource {
    public StandInServer server;

    @Override
    protected void before() throws IOException {
        server = StandInServer.start(Paths.get("stubs/server/data/data.json"));
    }

    @Override
    protected void after() {
        server.close();
    }
}
