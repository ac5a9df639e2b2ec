/*
 * Plays the MIDlet from tests through MicroEmulator's static bridge, so start must run first and
 * every other helper acts on whatever screen is current. press and key send input, then wait:
 * press polls with settle until the screen object changes, and key waits with flush until the
 * event thread has handled the key. text flattens a Form into one string that tests compare.
 */
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.StringItem;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

// Drives the MIDlet in MicroEmulator's Headless as a user does: soft keys and keys.
class phone {

  static test start () {
    // Launches the MIDlet class named test with the system class loader and returns it once its
    // first screen is up.
    Headless.main (new String [] {"--usesystemclassloader", "test"});
    settle (null);
    return (test) MIDletBridge.getCurrentMIDlet ();
  }

  static DisplayAccess display () {
    return MIDletBridge.getMIDletAccess ().getDisplayAccess ();
  }

  static Displayable screen () {
    return display ().getCurrent ();
  }

  // waits until the current screen is no longer the given one
  static Displayable settle (Displayable before) {
    // 500 polls of 10 ms give up after about five seconds and return the old screen, so a screen
    // that never changes fails in the caller's assertion, not here.
    for (int i = 0; i < 500; i++) {
      Displayable now = screen ();
      if (now != null && now != before) {
        return now;
      }
      try { Thread.sleep (10); } catch (InterruptedException e) { }
    }
    return before;
  }

  static Vector commands () {
    Vector labels = new Vector ();
    Vector ui = display ().getCurrentUI ().getCommandsUI ();
    for (int i = 0; i < ui.size (); i++) {
      labels.addElement (((CommandUI) ui.elementAt (i)).getCommand ().getLabel ());
    }
    return labels;
  }

  static Displayable press (String label) {
    Displayable before = screen ();
    Vector ui = display ().getCurrentUI ().getCommandsUI ();
    for (int i = 0; i < ui.size (); i++) {
      Command c = ((CommandUI) ui.elementAt (i)).getCommand ();
      if (c.getLabel ().equals (label)) {
        // The command goes to the screen it was read from, the same one settle then waits to
        // leave.
        display ().commandAction (c, before);
        return settle (before);
      }
    }
    // The failure message lists the labels the screen does offer.
    throw new AssertionError ("no command " + label + " in " + commands ());
  }

  static void paint () {
    display ().paint (Image.createImage (240, 320).getGraphics ());
  }

  static Displayable key (int code) {
    Displayable before = screen ();
    paint ();
    display ().keyPressed (code);
    flush ();
    // Returns the screen from before the key, so answer can hand it to settle.
    return before;
  }

  // waits until the event thread has handled what is queued before this call
  static void flush () {
    // A one-element array lets the anonymous Runnable set a flag that the polling loop below can
    // read.
    final boolean [] done = new boolean [1];
    display ().getDisplay ().callSerially (new Runnable () {
      public void run () { done [0] = true; }
    });
    // Gives up after about a second.
    for (int i = 0; i < 500 && !done [0]; i++) {
      try { Thread.sleep (2); } catch (InterruptedException e) { }
    }
  }

  // moves the highlight down to option n (from 1) and presses fire
  static Displayable answer (int n) {
    for (int i = 0; i < n; i++) {
      key (-2);
    }
    // Waits until the question screen has been replaced.
    return settle (key (-5));
  }

  static String text () {
    StringBuffer sb = new StringBuffer ();
    Form f = (Form) screen ();
    for (int i = 0; i < f.size (); i++) {
      Item it = f.get (i);
      // Every item adds its label and a bar, and a StringItem adds its text and a bar too, so a
      // label "Result" with text "Perfect. 4/4 Correct.\n" gives "Result|Perfect. 4/4
      // Correct.\n|".
      sb.append (it.getLabel ()).append ('|');
      if (it instanceof StringItem) {
        sb.append (((StringItem) it).getText ()).append ('|');
      }
    }
    return sb.toString ();
  }
}
