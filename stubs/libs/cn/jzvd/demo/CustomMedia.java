// Stand-in for the jiaozivideoplayer demo classes (cn.jzvd.demo): JZMediaExo is the demo's
// ExoPlayer engine for the player. ExoPlayer is not available here, so this engine plays through
// android.media.MediaPlayer on its own handler thread and reports back to the player on the main
// thread (prepared, completion, buffering, seek, error, info, video size).
package cn.jzvd.demo;

import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.Surface;

import cn.jzvd.JZMediaInterface;
import cn.jzvd.Jzvd;

public class CustomMedia {

    public static class JZMediaExo extends JZMediaInterface implements MediaPlayer.OnPreparedListener,
            MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener,
            MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener,
            MediaPlayer.OnVideoSizeChangedListener {

        private static final String TAG = "JZMediaExo";

        private MediaPlayer mediaPlayer;

        public JZMediaExo(Jzvd jzvd) {
            super(jzvd);
        }

        @Override
        public void prepare() {
            release();
            mMediaHandlerThread = new HandlerThread("JZVD");
            mMediaHandlerThread.start();
            mMediaHandler = new Handler(mMediaHandlerThread.getLooper());
            handler = new Handler();
            mMediaHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        MediaPlayer player = new MediaPlayer();
                        mediaPlayer = player;
                        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        player.setLooping(jzvd.jzDataSource.looping);
                        player.setOnPreparedListener(JZMediaExo.this);
                        player.setOnCompletionListener(JZMediaExo.this);
                        player.setOnBufferingUpdateListener(JZMediaExo.this);
                        player.setScreenOnWhilePlaying(true);
                        player.setOnSeekCompleteListener(JZMediaExo.this);
                        player.setOnErrorListener(JZMediaExo.this);
                        player.setOnInfoListener(JZMediaExo.this);
                        player.setOnVideoSizeChangedListener(JZMediaExo.this);
                        player.setDataSource(jzvd.getContext(),
                                Uri.parse(jzvd.jzDataSource.getCurrentUrl().toString()),
                                jzvd.jzDataSource.headerMap);
                        if (SAVED_SURFACE != null) {
                            player.setSurface(new Surface(SAVED_SURFACE));
                        }
                        player.prepareAsync();
                    } catch (Exception e) {
                        Log.w(TAG, "cannot prepare " + jzvd.jzDataSource.getCurrentUrl(), e);
                        postToPlayer(new Runnable() {
                            @Override
                            public void run() {
                                jzvd.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
                            }
                        });
                    }
                }
            });
        }

        private void postToPlayer(Runnable runnable) {
            if (handler != null) {
                handler.post(runnable);
            }
        }

        private void onMediaThread(final PlayerAction action) {
            if (mMediaHandler == null) {
                return;
            }
            mMediaHandler.post(new Runnable() {
                @Override
                public void run() {
                    MediaPlayer player = mediaPlayer;
                    if (player != null) {
                        try {
                            action.run(player);
                        } catch (IllegalStateException e) {
                            Log.w(TAG, "player not ready", e);
                        }
                    }
                }
            });
        }

        private interface PlayerAction {
            void run(MediaPlayer player);
        }

        @Override
        public void start() {
            onMediaThread(new PlayerAction() {
                @Override
                public void run(MediaPlayer player) {
                    player.start();
                }
            });
        }

        @Override
        public void pause() {
            onMediaThread(new PlayerAction() {
                @Override
                public void run(MediaPlayer player) {
                    player.pause();
                }
            });
        }

        @Override
        public boolean isPlaying() {
            MediaPlayer player = mediaPlayer;
            try {
                return player != null && player.isPlaying();
            } catch (IllegalStateException e) {
                return false;
            }
        }

        @Override
        public void seekTo(final long time) {
            onMediaThread(new PlayerAction() {
                @Override
                public void run(MediaPlayer player) {
                    player.seekTo((int) time);
                }
            });
        }

        @Override
        public void release() {
            final MediaPlayer player = mediaPlayer;
            final HandlerThread thread = mMediaHandlerThread;
            mediaPlayer = null;
            mMediaHandlerThread = null;
            if (mMediaHandler != null && thread != null) {
                mMediaHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (player != null) {
                            player.setSurface(null);
                            player.release();
                        }
                        thread.quit();
                    }
                });
            }
            mMediaHandler = null;
        }

        @Override
        public long getCurrentPosition() {
            MediaPlayer player = mediaPlayer;
            try {
                return player == null ? 0 : player.getCurrentPosition();
            } catch (IllegalStateException e) {
                return 0;
            }
        }

        @Override
        public long getDuration() {
            MediaPlayer player = mediaPlayer;
            try {
                return player == null ? 0 : player.getDuration();
            } catch (IllegalStateException e) {
                return 0;
            }
        }

        @Override
        public void setVolume(final float leftVolume, final float rightVolume) {
            onMediaThread(new PlayerAction() {
                @Override
                public void run(MediaPlayer player) {
                    player.setVolume(leftVolume, rightVolume);
                }
            });
        }

        @Override
        public void setSpeed(final float speed) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                return;
            }
            onMediaThread(new PlayerAction() {
                @Override
                public void run(MediaPlayer player) {
                    PlaybackParams params = player.getPlaybackParams();
                    params.setSpeed(speed);
                    player.setPlaybackParams(params);
                }
            });
        }

        @Override
        public void setSurface(final Surface surface) {
            onMediaThread(new PlayerAction() {
                @Override
                public void run(MediaPlayer player) {
                    player.setSurface(surface);
                }
            });
        }

        @Override
        public void onPrepared(MediaPlayer mp) {
            postToPlayer(new Runnable() {
                @Override
                public void run() {
                    jzvd.onPrepared();
                }
            });
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            postToPlayer(new Runnable() {
                @Override
                public void run() {
                    jzvd.onAutoCompletion();
                }
            });
        }

        @Override
        public void onBufferingUpdate(MediaPlayer mp, final int percent) {
            postToPlayer(new Runnable() {
                @Override
                public void run() {
                    jzvd.setBufferProgress(percent);
                }
            });
        }

        @Override
        public void onSeekComplete(MediaPlayer mp) {
            postToPlayer(new Runnable() {
                @Override
                public void run() {
                    jzvd.onSeekComplete();
                }
            });
        }

        @Override
        public boolean onError(MediaPlayer mp, final int what, final int extra) {
            postToPlayer(new Runnable() {
                @Override
                public void run() {
                    jzvd.onError(what, extra);
                }
            });
            return true;
        }

        @Override
        public boolean onInfo(MediaPlayer mp, final int what, final int extra) {
            postToPlayer(new Runnable() {
                @Override
                public void run() {
                    jzvd.onInfo(what, extra);
                }
            });
            return false;
        }

        @Override
        public void onVideoSizeChanged(MediaPlayer mp, final int width, final int height) {
            postToPlayer(new Runnable() {
                @Override
                public void run() {
                    jzvd.onVideoSizeChanged(width, height);
                }
            });
        }

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            if (SAVED_SURFACE == null) {
                SAVED_SURFACE = surface;
                prepare();
            } else {
                jzvd.textureView.setSurfaceTexture(SAVED_SURFACE);
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            return false;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        }
    }
}
