/*
 * Drives the animation in its own thread: putMsg sets the message and wakes run, which waits while
 * it is 0, resets a 1 to 0 so that only one step runs, then calls the canvas's mover and sleeps
 * PAUSA ms. An interrupt during wait or sleep ends the thread.
 */
package stokes3;

/* Hilo de la animación. Mensajes: 0 parado, 1 un paso, 2 en marcha */

public class Hilo extends Thread {

  final static long PAUSA = 25;   // ms entre dos pasos, cerca de dt = 0.025 s

  StokesApplet3 parent;
  int msg = 0;   // empieza parado: el canvas no tiene datos hasta Empieza

  public Hilo(StokesApplet3 parent) {
    this.parent = parent;
  }

  // se llama desde los botones y desde el propio hilo (mover)
  public synchronized void putMsg(int msg) {
    this.msg = msg;
    notify();
  }

  public void run() {
    try {
      while (true) {
        synchronized (this) {
          while (msg == 0) wait();   // parado hasta el siguiente mensaje
          if (msg == 1) msg = 0;     // un solo paso
        }
        parent.canvas.mover();
        sleep(PAUSA);
      }
    } catch (InterruptedException e) {
    }
  }  // fin de run()

}  // fin de la clase Hilo
