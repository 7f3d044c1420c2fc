package audio.decrypt;

import android.content.Context;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;

/**
 * Makes DefaultDataSource instances (files, assets and, through an HTTP upstream built from the
 * given user agent, http).
 */
public final class DecryptingDataSourceFactory implements DataSource.Factory {

  public final Context context;
  public final DataSource.Factory upstreamFactory;

  /**
   * @param context A context.
   * @param userAgent The user agent.
   */
  public DecryptingDataSourceFactory(Context context, String userAgent) {
    DefaultHttpDataSourceFactory dataSourceFactory = new DefaultHttpDataSourceFactory(userAgent, null);
    // The application context is kept so the factory doesn't hold on to an activity.
    this.context = context.getApplicationContext();
    this.upstreamFactory = dataSourceFactory;
  }

  @Override
  public DataSource createDataSource() {
    return new DefaultDataSource(context, upstreamFactory.createDataSource());
  }
}
