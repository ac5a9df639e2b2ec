/*
 * Stand-in for the phone network's SMS service, which can't be had here.
 * MicroEmulator opens this class for "sms://" addresses. Nothing leaves the
 * machine: send prints the message's address and text to standard output.
 */
package org.microemu.cldc.sms;

import java.util.Date;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;
import javax.wireless.messaging.TextMessage;

import org.microemu.cldc.ClosedConnection;

public class Connection implements MessageConnection, ClosedConnection {

  private String address;

  public javax.microedition.io.Connection open (String name) {
    Connection connection = new Connection ();
    connection.address = name;
    return connection;
  }

  public Message newMessage (String type) {
    return new TextMessage () {
      private String text;

      public String getPayloadText () { return text; }
      public void setPayloadText (String payload) { text = payload; }
      public String getAddress () { return address; }
      public void setAddress (String to) { }
      public Date getTimestamp () { return null; }
    };
  }

  public void send (Message message) {
    System.out.println (message.getAddress () + "\n" + ((TextMessage) message).getPayloadText ());
  }

  public Message newMessage (String type, String to) { return null; }
  public int numberOfSegments (Message message) { return 0; }
  public Message receive () { return null; }
  public void setMessageListener (MessageListener listener) { }
  public void close () { }
}
