/*
 * Routes each button click to the applet by comparing the event source, by identity, with its
 * three buttons and calling the matching handler; any other source is ignored.
 */
package stokes3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/* Pasa la pulsación de cada botón a su método del applet */

public class Accion implements ActionListener {

  StokesApplet3 parent;

  public Accion(StokesApplet3 parent) {
    this.parent = parent;
  }

  public void actionPerformed(ActionEvent e) {
    Object boton = e.getSource();   // el botón pulsado

    if (boton == parent.btnEmpieza) parent.btnEmpieza_actionPerformed(e);
    else if (boton == parent.btnPausa) parent.btnPausa_actionPerformed(e);
    else if (boton == parent.btnPaso) parent.btnPaso_actionPerformed(e);
  }  // fin de actionPerformed()

}  // fin de la clase Accion
