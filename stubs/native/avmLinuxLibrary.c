/* Stand-in for the native drive library of avmLinuxLibrary (outline, to be written). */
#include <jni.h>
