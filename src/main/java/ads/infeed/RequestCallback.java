/*
 * Receives the RequestTask result for the container. A failure posts AdFailedRunnable; a success
 * stores the response on the container and then posts AdLoadedRunnable, which reads that stored
 * response on the handler thread.
 */
package ads.infeed;

import sdk.perf.internal.ads.request.RequestTask;

import com.mngads.sdk.perf.request.MNGRequestAdResponse;

public class RequestCallback implements RequestTask.Listener {
    public final InfeedContainer container;

    @Override
    public void onTaskFailed(Exception exc) {
        this.container.handler.post(new AdFailedRunnable(this.container, exc));
    }

    @Override
    public void onTaskSucceed(MNGRequestAdResponse response) {
        // Stored before posting so that the runnable finds it; if destroy() clears it in between,
        // the view is not built.
        this.container.adResponse = response;
        this.container.handler.post(new AdLoadedRunnable(this.container));
    }

    public RequestCallback(InfeedContainer infeedContainer) {
        this.container = infeedContainer;
    }
}
