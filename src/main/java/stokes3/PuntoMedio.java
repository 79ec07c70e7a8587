package stokes3;

/* Método PUNTO MEDIO para encontrar raíces de una función */


public class PuntoMedio {

  // CERO Tolerancia para |f(xm)|
  // ERROR Tolerancia para la relación entre dos intervalos consecutivos
  // MAXITER número máximo de iteraciones

  final static double CERO = 1E-10;
  final static double ERROR = 1E-3;
  final static int MAXITER = 200;

  double b;           // inverso de la vida media del proyectil (s^-1)
  double v0x, v0y;    // componentes de la velocidad inicial del proyectil (m/s)


  PuntoMedio(double b, double v0, int angulo){
    this.b = b;
    v0x = v0*Math.cos(angulo*Math.PI/180);
    v0y = v0*Math.sin(angulo*Math.PI/180);
  }


  // método iterativo para la búsqueda de raíces
  public double raiz(double a, double b){
    int iter = 0;
    double ym, m;

    do {
      m = (a+b)/2;
      ym = f(m);    // ecuación de la trayectoria: x = x_max ==> y_max = 0 ;
                    // se desprecian las soluciones donde y_max<0;
                    // analizar : y_max>0, y_max=0, y_max<0

      if (Math.abs(ym) < CERO || Math.abs((a-b)/m) < ERROR)	return m;
      if (ym > 0) a = m; else b = m;   // y_max>0: raíz más lejos; y_max<0 o NaN: más cerca
    } while (++iter < MAXITER);

    return m;

  }  // fin de raiz()


  // Utilizando la ecuación de la trayectoria y = y(x) 
  // se halla f(xmax|y =0) para valores y < 0
  double f(double x){
    // Height y at horizontal distance x under linear drag. The logarithm needs x < v0x/b.
    double y = (9.8/b + v0y)*x/v0x + 9.8*Math.log(1.0 - x*b/v0x)/(b*b);
    return y;
  }


}  // fin de la clase PuntoMedio
