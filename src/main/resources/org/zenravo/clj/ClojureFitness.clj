;; Loaded by org.zenravo.clj.ClojureFitness. Define -score, -paintImpossibles, ... here or at run time
;; to replace the DefaultFitness method of that name.
(ns org.zenravo.clj.ClojureFitness)
