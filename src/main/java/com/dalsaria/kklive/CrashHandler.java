/*
 * Installs itself as the process-wide default handler for uncaught exceptions and keeps whatever
 * handler was there before. When an exception arrives and an earlier handler exists, it starts a
 * thread that shows a short toast and then passes the exception straight to that earlier handler.
 * Without an earlier handler it waits three seconds and ends the process. One instance is shared
 * through getInstance, and none of this applies until install has run.
 */
package com.dalsaria.kklive;

import android.content.Context;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

/**
 * Usage method
 * CrashHandler crashHandler = CrashHandler.getInstance(this);
 * crashHandler.install();
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler
{
    public final String TAG = CrashHandler.class.getSimpleName();
    private Context context;
    private static CrashHandler instance;
    /**
     * Set by install and null before it, which sends every crash down the wait-and-kill branch.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandler(Context context)
    {
        this.context = context;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex)
    {

        try
        {
            //使用自定义处理异常 方式1
            if (ex != null && defaultHandler != null)
            {
                // Toast needs a Looper on its thread, so the new thread prepares one and then
                // loops so the toast can be shown.
                new Thread()
                {
                    @Override
                    public void run()
                    {
                        if (context != null)
                        {
                            Looper.prepare();

                            try
                            {
                                Toast.makeText(context, "抱歉,前方施工...请绕道", Toast.LENGTH_SHORT).show();
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                            Looper.loop();
                        }
                    }
                }.start();

                // Runs at once after start(), without waiting for the toast thread.
                defaultHandler.uncaughtException(thread, ex);

            }
            else
            {
                // 使用自定义处理异常 方式2
                try
                {
                    Thread.sleep(3000);
                }
                catch (InterruptedException e)
                {
                    Log.e(TAG, "error : ", e);
                }
                // The process is killed by its own pid, and System.exit follows as a second exit
                // path.
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }
        }
        catch (Exception e)
        {
            // Any exception raised while handling is printed and swallowed, so this handler never
            // rethrows.
            e.printStackTrace();
        }
    }

    public static CrashHandler getInstance(KkApplication app)
    {
        // The first app passed is kept for the life of the process; later arguments are ignored.
        if (instance == null)
            instance = new CrashHandler(app);
        return instance;
    }

    public void install()
    {
        // Read before replacing it; reading afterwards would store this handler as its own
        // fallback.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }
}
