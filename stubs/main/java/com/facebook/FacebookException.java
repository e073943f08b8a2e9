// Stand-in for Facebook's sign-in service.
package com.facebook;

public class FacebookException extends RuntimeException
{
}
