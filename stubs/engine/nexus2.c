/*
 * Stand-in for the native game engine libnexus2 (not rebuilt here): it has no game logic. It takes
 * the two calls that com.rentevo.nexus2.Natives declares and prints each one with its arguments to
 * stderr, one line a call. When NEXUS2_ENGINE_LOG names a file, the same lines are appended to it.
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>

static void engine_print(const char *format, ...)
{
    va_list args;
    const char *logPath = getenv("NEXUS2_ENGINE_LOG");

    va_start(args, format);
    vfprintf(stderr, format, args);
    va_end(args);
    fflush(stderr);

    if (logPath != NULL) {
        FILE *log = fopen(logPath, "a");
        if (log != NULL) {
            va_start(args, format);
            vfprintf(log, format, args);
            va_end(args);
            fclose(log);
        }
    }
}

JNIEXPORT void JNICALL Java_com_rentevo_nexus2_Natives_NativeIsNexusOne(JNIEnv *env, jclass cls, jboolean isNexusOne)
{
    engine_print("engine: NativeIsNexusOne %s\n", isNexusOne ? "true" : "false");
}

JNIEXPORT void JNICALL Java_com_rentevo_nexus2_Natives_handleCletEvent(JNIEnv *env, jclass cls,
        jint type, jint param1, jint param2, jint param3)
{
    engine_print("engine: handleCletEvent %d %d %d %d\n", type, param1, param2, param3);
}
