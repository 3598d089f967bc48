// Stand-in for Xiaomi push's LoggerInterface (com.xiaomi.channel.commonutils.logger, callers' shrunk `commonutils.b.a`; not served).
package com.xiaomi.channel.commonutils.logger;

public interface LoggerInterface {
    void setTag(String tag);

    void log(String content);

    void log(String content, Throwable t);
}
