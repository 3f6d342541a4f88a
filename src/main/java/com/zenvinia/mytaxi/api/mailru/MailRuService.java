/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.zenvinia.mytaxi.api.mailru;

public class MailRuService
{
}
