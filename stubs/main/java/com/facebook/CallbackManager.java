// Stand-in for Facebook's sign-in service: the login reports to its callback at once, so no
// activity result is left for the manager to hand on.
package com.facebook;

import android.content.Intent;

public interface CallbackManager
{
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory
    {
        public static CallbackManager create()
        {
            // Always false; Facebook's passes results to callbacks.
            return (requestCode, resultCode, data) -> false;
        }
    }
}
