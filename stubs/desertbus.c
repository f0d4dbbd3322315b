/*
 * Plain stand-in for the game's native library "desertbus", which no registry serves.
 * It has no game rules and draws nothing: each native method that the Java code declares
 * logs one line through android.util.Log.i with the tag "DesertBusLog", to show what
 * reached the game.
 */
#include <jni.h>
#include <stdio.h>

static void logLine( JNIEnv *env, const char *text )
{
	jclass log = (*env)->FindClass( env, "android/util/Log" );
	jmethodID i = (*env)->GetStaticMethodID( env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I" );
	(*env)->CallStaticIntMethod( env, log, i, (*env)->NewStringUTF( env, "DesertBusLog" ),
			(*env)->NewStringUTF( env, text ) );
}

JNIEXPORT void JNICALL Java_com_eldezo_DesertBus_DBApplication_setApkPath( JNIEnv *env, jobject self, jstring apkPath )
{
	const char *path = (*env)->GetStringUTFChars( env, apkPath, NULL );
	char line[4096];
	snprintf( line, sizeof line, "setApkPath %s", path );
	(*env)->ReleaseStringUTFChars( env, apkPath, path );
	logLine( env, line );
}

JNIEXPORT void JNICALL Java_com_eldezo_DesertBus_DesertBusView_CreateGame( JNIEnv *env, jobject self )
{
	logLine( env, "CreateGame" );
}

JNIEXPORT void JNICALL Java_com_eldezo_DesertBus_DesertBusView_InputInit( JNIEnv *env, jobject self )
{
	logLine( env, "InputInit" );
}

JNIEXPORT void JNICALL Java_com_eldezo_DesertBus_DesertBusView_GameResume( JNIEnv *env, jobject self )
{
	logLine( env, "GameResume" );
}

JNIEXPORT void JNICALL Java_com_eldezo_DesertBus_DesertBusView_GamePause( JNIEnv *env, jobject self )
{
	logLine( env, "GamePause" );
}

JNIEXPORT void JNICALL Java_com_eldezo_DesertBus_DesertBusView_GameLoop( JNIEnv *env, jobject self )
{
	jclass view = (*env)->GetObjectClass( env, self );
	jint buttons = (*env)->GetIntField( env, self, (*env)->GetFieldID( env, view, "mButtons", "I" ) );
	jfloat tilt = (*env)->GetFloatField( env, self, (*env)->GetFieldID( env, view, "mTilt", "F" ) );
	char line[64];
	snprintf( line, sizeof line, "GameLoop buttons=0x%02x tilt=%.2f", buttons, tilt );
	logLine( env, line );
}

JNIEXPORT void JNICALL Java_com_eldezo_DesertBus_DBRenderer_GameRender( JNIEnv *env, jobject self )
{
	logLine( env, "GameRender" );
}
