// Stand-in for the Easemob chat SDK's message body supertype.
package com.easemob.chat;

public abstract class MessageBody {
}
